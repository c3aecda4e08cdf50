package com.jh.business.net.returnDto;

public class PatrolAddRules {
    private String Code;
    private AddRules Data;
    private String Message;

    public String getCode() {
        return Code;
    }

    public AddRules getData() {
        return Data;
    }

    public String getMessage() {
        return Message;
    }

    /** The rule just added; its id opens the sign screen. */
    public class AddRules {
        private String Id;

        public String getId() {
            return Id;
        }
    }
}
