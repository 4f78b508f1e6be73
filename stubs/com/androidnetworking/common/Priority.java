// Stands in for com.androidnetworking.common.Priority (Fast Android Networking): the priorities the
// app asks for. Waiting requests are run higher priority first.
package com.androidnetworking.common;

public enum Priority {
    MEDIUM,
    HIGH
}
