/*
 * Opens one HttpURLConnection per call, and any method value other than POST sends a plain GET.
 * For POST it writes the URL-encoded pairs as the body before asking for the response code, which
 * is what sends the request. An IOException, including a refused connection, is printed and yields
 * a fresh bean with success unset, so callers test isServiceSuccess rather than catch.
 */
package utils;

import beans.MyResponcebean;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Calls the content API: method 1 is a GET with no parameters, POST (2) sends the name-value list as a form.
 * The body is kept only for a 200 answer.
 */
public class ServiceHandler {

	public final static int POST = 2;

	public MyResponcebean makeServiceCall(String url, int method, List<NameValuePair> params) {
		MyResponcebean myResponcebean = new MyResponcebean();
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			if (method == POST) {
				StringBuilder form = new StringBuilder();
				for (NameValuePair pair : params) {
					// The separator goes before every pair but the first, giving for example
					// a=1&b=2.
					if (form.length() > 0)
						form.append('&');
					form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
				}
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream out = connection.getOutputStream();
				out.write(form.toString().getBytes("UTF-8"));
				out.close();
			}
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				myResponcebean.setHtmlcontent(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
				myResponcebean.setIsServiceSuccess(true);
			}
			connection.disconnect();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return myResponcebean;
	}
}
