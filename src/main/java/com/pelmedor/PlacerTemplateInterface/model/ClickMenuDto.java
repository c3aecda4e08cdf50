package com.pelmedor.PlacerTemplateInterface.model;

import java.io.Serializable;

/**
 * The clicked menu item that IShowActivity and IShowFragment open a page for; it travels in
 * intents and arguments under their CLICKMENUDTO key.
 */
public class ClickMenuDto implements Serializable {
    private static final long serialVersionUID = 1L;
}
