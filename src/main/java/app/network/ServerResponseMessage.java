package app.network;

public abstract class ServerResponseMessage extends NetworkState {
    private String errorMessage = null;
    private boolean rawText = false;
    protected ServerRequest request;

    public ServerResponseMessage(ServerRequest req) {
        this.request = req;
    }

    public abstract void parseBody(byte[] decrypted);

    /** Acts on the parsed answer: reports success or the error message to whoever waits. */
    public abstract void execute();

    /** Keeps only the first error message that is set. */
    public void setErrorMessage(String msg) {
        if (this.errorMessage == null) {
            this.errorMessage = msg;
        }

    }

    public void setRawText(boolean rawText) {
        this.rawText = rawText;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    public ServerRequest getRequest() {
        return this.request;
    }

    public boolean isRawText() {
        return this.rawText;
    }

    /**
     * Success depends only on no message being set, including raw text stored through
     * setErrorMessage.
     */
    public boolean isSuccess() {
        return this.errorMessage == null;
    }

    @Override
    public String toString() {
        // Fails with NullPointerException if constructed with a null request.
        return "ServerHttpRespMessage from " + this.request.getClass().getSimpleName();
    }
}
