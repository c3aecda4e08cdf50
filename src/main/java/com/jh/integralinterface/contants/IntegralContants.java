package com.jh.integralinterface.contants;

public class IntegralContants {

    /**
     * Not final, so code elsewhere can change this component name at run time.
     */
    public static String INTEGRALCOMCONTANTS = "integralcom";
}
