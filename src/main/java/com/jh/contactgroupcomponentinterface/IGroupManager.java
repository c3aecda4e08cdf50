package com.jh.contactgroupcomponentinterface;

/**
 * The contact-group component; its presence in the registry shows the group-chat entry.
 */
public interface IGroupManager {
}
