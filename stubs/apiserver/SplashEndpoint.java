/*
 * Part of the video API stand-in (see VideoApiServer): the start-up picture, /splash/image, and
 * the md5 of its bytes, /splash/md5.
 */
package apiserver;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;

public class SplashEndpoint implements VideoApiServer.Endpoint {

    @Override
    public Object handle(Map<String, String> query, DataSet data, String base) throws Exception {
        byte[] image = data.poster("s1");
        String path = query.get("_path");
        if (path.endsWith("/image")) {
            return image;
        }
        if (path.endsWith("/md5")) {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(image)));
        }
        return null;
    }
}
