/*
 * Error messages passed around as plain strings; every one starts with "Error", the prefix
 * Downloader checks to tell a failure from data.
 */
package com.lanlario.bheemnews.rssfeed;

public class ErrorTracker {
    public static final String WRONG_URL_FORMAT="Error : Wrong URL Format";
    public static final String CONNECTION_ERROR="Error : Unable To Establish Connection";
    public static final String RESPONSE_ERROR="Error : Bad Response - ";
    public static final String IO_ERROR="Error : Unable To Read";
}
