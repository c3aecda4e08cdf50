package com.jh.messagecentercomponentinterface.model;

public class BusinessGroupDTO {
}
