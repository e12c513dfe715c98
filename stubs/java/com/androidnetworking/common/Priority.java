package com.androidnetworking.common;

/** Stand-in for the Fast Android Networking library's request priority: the value the app uses. */
public enum Priority {
    HIGH
}
