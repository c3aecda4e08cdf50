package com.jh.messagecentercomponentinterface.interfaces;

public interface IOndestroy {
}
