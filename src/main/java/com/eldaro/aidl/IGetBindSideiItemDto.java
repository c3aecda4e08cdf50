package com.eldaro.aidl;

public class IGetBindSideiItemDto {
}
