package com.jh.messagecentercomponentinterface.model;

public class BusinessMessageDTO {
}
