package com.search.dto;

/**
 * Detail of one news item (the fields are com.jh.search.dto.NewsResultResDataDTO's).
 */
public class NewsResultResDataDTO extends com.jh.search.dto.NewsResultResDataDTO {
}
