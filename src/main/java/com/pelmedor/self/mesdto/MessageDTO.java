package com.pelmedor.self.mesdto;

public class MessageDTO {
}
