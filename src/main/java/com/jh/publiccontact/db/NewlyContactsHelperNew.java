package com.jh.publiccontact.db;

public class NewlyContactsHelperNew {
}
