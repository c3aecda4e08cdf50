package com.pelmedor.self.net.returndto;

public class PatrolCheckListDto {
}
