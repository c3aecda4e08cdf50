package com.jh.newspubliccomponent.plug_in;

public class CommerciaPlug_in {
}
