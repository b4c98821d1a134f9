/*
 * Holds one PEM block (type label, headers, raw content) and serves as its own generator for
 * `PemWriter`.
 */
package pem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.spongycastle.util.io.pem.PemGenerationException;

public class PemObject implements PemObjectGenerator
{
    /**
     * Shared, unmodifiable empty header list used by the two-argument constructor.
     */
    private static final List EMPTY_LIST = Collections.unmodifiableList(new ArrayList());
    private String type;
    private List headers;
    private byte[] content;

    public PemObject(String type, byte[] content){
        this(type, EMPTY_LIST, content);
    }

    public PemObject(String type, List headers, byte[] content){
        this.type = type;
        // Callers get a read-only view of the header list; the content array is stored as passed.
        this.headers = Collections.unmodifiableList(headers);
        this.content = content;
    }

    @Override
    public PemObject generate() throws PemGenerationException {
        return this;
    }

    public byte[] getContent(){
        return this.content;
    }

    public List getHeaders(){
        return this.headers;
    }

    public String getName(){
        return this.type;
    }

}
