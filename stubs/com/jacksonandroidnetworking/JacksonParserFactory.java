// Stands in for com.jacksonandroidnetworking.JacksonParserFactory (Fast Android Networking's Jackson
// parser). The app only hands it to AndroidNetworking.setParserFactory; the answers it asks for
// (getAsString, getAsJSONArray) never go through a parser, in the library as here.
package com.jacksonandroidnetworking;

import com.androidnetworking.interfaces.Parser;

public class JacksonParserFactory extends Parser.Factory {
}
