package com.ixririo.publiccomponent.usermanage;

public class UserManager {
}
