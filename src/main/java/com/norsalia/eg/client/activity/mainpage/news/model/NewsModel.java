package com.norsalia.eg.client.activity.mainpage.news.model;

/** A news item of the top banner; nothing here starts its task. */
public class NewsModel {
}
