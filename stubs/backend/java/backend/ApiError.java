// Part of the backend replacement (a stand-in for the app's server): an error answered as {code,msg,data:null}.
package backend;

public class ApiError extends RuntimeException {
    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
