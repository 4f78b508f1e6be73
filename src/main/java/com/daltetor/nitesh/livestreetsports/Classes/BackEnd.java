package com.daltetor.nitesh.livestreetsports.Classes;

import java.net.URI;

/**
 * Where the app's web back end and the FCM send endpoint are reached. When the system property
 * livestreetsports.backend names a server, e.g. http://127.0.0.1:18080, a hard-coded URL is moved
 * there keeping its path: "https://sports.example/a/b.php" gives "http://127.0.0.1:18080/a/b.php".
 * Without the property the URL stays as it is. The URL fields call this when their classes load.
 */
public class BackEnd {

    public static String at(String url) {
        String base = System.getProperty("livestreetsports.backend");
        if (base == null) {
            return url;
        }
        return base + URI.create(url).getRawPath();
    }
}
