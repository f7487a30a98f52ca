package dradalin.armyphotosuit.Otherfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls to the more-apps server at Static_class.base_url. They run on the calling thread.
 */
public class CallAPI {

    public interface ResultCallBack {
        void onSuccess(int status, String response);

        void onFailure(int status, String response);

        void onCancelled();
    }

    /**
     * GETs base_url + path. A 2xx answer gives onSuccess with the body; any other answer or an I/O
     * error gives onFailure. The more-apps server asks for no token, so token and useToken are
     * not sent.
     */
    public static void callGet(String token, String path, boolean useToken, ResultCallBack callBack) {
        int status = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Static_class.base_url + path).openConnection();
            status = connection.getResponseCode();
            boolean ok = status >= 200 && status < 300;
            InputStream in = ok ? connection.getInputStream() : connection.getErrorStream();
            String body = in == null ? "" : read(in);
            connection.disconnect();
            if (ok) {
                callBack.onSuccess(status, body);
            } else {
                callBack.onFailure(status, body);
            }
        } catch (IOException e) {
            callBack.onFailure(status, e.toString());
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
