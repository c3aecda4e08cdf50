package com.jh.publiccontact.activity;

public class ContactDetailActivity {
}
