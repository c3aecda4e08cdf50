package com.jh.business.model;

/**
 * A store's id and name, as the store pickers of the patrol pages hand it back.
 */
public class IdentityStore extends com.pelmedor.self.net.IdentityStore {
}
