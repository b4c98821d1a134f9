/*
 * Writes PEM text: a BEGIN line, optional "name: value" header lines followed by a blank line,
 * Base64 content in 64-character lines, then an END line. Output is buffered until the writer is
 * flushed or closed.
 */
package pem;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;

import org.spongycastle.util.Strings;

public class PemWriter extends BufferedWriter
{
    private final int lineLength;
    /**
     * Its 64-character size sets the width of each Base64 line.
     */
    private char[] buf = new char[64];

    public PemWriter(Writer out)
    {
        super(out);

        String lineSeparator = Strings.lineSeparator();
        if (lineSeparator != null)
        {
            // Length of the platform line separator, or 2 when none is reported.
            lineLength = lineSeparator.length();
        }
        else
        {
            lineLength = 2;
        }
    }

    private void writeEncoded(byte[] bytes)
            throws IOException{
        // Base64 output is ASCII, so casting each byte to char gives the text directly. Example:
        // 100 bytes encode to 136 characters, written as lines of 64, 64 and 8.
        bytes = org.spongycastle.util.encoders.Base64.encode(bytes);
        for (int i = 0; i < bytes.length; i += this.buf.length){
            int j = 0;
            while ((j != this.buf.length) && (i + j < bytes.length)) {
                this.buf[j] = ((char)bytes[(i + j)]);
                j++;
            }
            write(this.buf, 0, j);
            newLine();
        }
    }

    private void writeFooter(String type)
            throws IOException
    {
        String footer = "-----END " + type + "-----";

        write(footer);
        newLine();
    }

    private void writeHeader(String type)
            throws IOException{
        write("-----BEGIN " + type + "-----");
        newLine();
    }

    public void writeObject(PemObjectGenerator generator)
            throws IOException{
        PemObject pemObject = generator.generate();
        writeHeader(pemObject.getName());
        // The header block and its blank separator line are written only when headers exist.
        if (!pemObject.getHeaders().isEmpty()){
            Iterator iterator = pemObject.getHeaders().iterator();
            while (iterator.hasNext()) {
                PemHeader header = (PemHeader)iterator.next();
                write(header.getName());
                write(": ");
                write(header.getValue());
                newLine();
            }
            newLine();
        }
        writeEncoded(pemObject.getContent());
        writeFooter(pemObject.getName());
    }

}
