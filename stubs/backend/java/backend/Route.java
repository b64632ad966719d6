// Part of the backend replacement (a stand-in for the app's server): one route's handler.
package backend;

@FunctionalInterface
public interface Route {
    /** Returns the response's {@code data}; or writes its own response through req.exchange() and returns Req.RAW. */
    Object handle(Req req) throws Exception;
}
