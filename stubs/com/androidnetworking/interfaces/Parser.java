// Stands in for com.androidnetworking.interfaces.Parser (Fast Android Networking): only its Factory,
// the type AndroidNetworking.setParserFactory takes.
package com.androidnetworking.interfaces;

public interface Parser {

    abstract class Factory {
    }
}
