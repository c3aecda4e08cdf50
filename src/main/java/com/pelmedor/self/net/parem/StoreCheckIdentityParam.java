package com.pelmedor.self.net.parem;

public class StoreCheckIdentityParam {
}
