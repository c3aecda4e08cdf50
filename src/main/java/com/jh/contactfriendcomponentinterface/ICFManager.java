package com.jh.contactfriendcomponentinterface;

/**
 * The contact-friend component; its presence in the registry shows the add-friend entry.
 */
public interface ICFManager {
}
