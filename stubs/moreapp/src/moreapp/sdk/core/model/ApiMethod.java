// Stand-in of the promotion SDK (moreapp.sdk.core), which isn't served: the record of one request,
// its URL and HTTP status, handed with each reply for error logging.
package moreapp.sdk.core.model;

public class ApiMethod {
    public String url = "";
    public int status = -1;
}
