package com.ixririo.publiccomponent.entity;

/**
 * One of the user's own play lists, as GetExtPlaylists returns it.
 */
public class ExtPlayList {
	private String Id;
	private String Name;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}
}
