package com.pelmedor.PlacerTemplateInterface.model;

public class ExternalRequestDto {
}
