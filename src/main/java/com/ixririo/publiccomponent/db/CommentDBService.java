package com.ixririo.publiccomponent.db;

public class CommentDBService {
}
