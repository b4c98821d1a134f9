// Stand-in for the Thrift fork's TJSONProtocol (org.apache.thrift.protocol, not served): Thrift's
// JSON form over a transport. A struct is {"<id>":{"<type>":<value>},...}, a list is
// ["<element type>",<count>,<values>...], a bool is 1 or 0; type names are tf, i8, i16, i32, i64,
// dbl, str, rec and lst. Writing goes to the transport as it happens; reading takes in the
// transport's whole input at the first struct.
package org.apache.thrift.protocol;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Iterator;

import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransport;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class TJSONProtocol extends TProtocol {

    /** Structs and lists being written, each with the count of what it holds so far */
    private final ArrayDeque<int[]> writes = new ArrayDeque<>();

    private static final int STRUCT = 0;

    private static final int LIST = 1;

    /** Where the values being read come from: a struct's fields or a list's elements */
    private final ArrayDeque<ReadContext> reads = new ArrayDeque<>();

    public TJSONProtocol(TTransport trans) {
        super(trans);
    }

    private void write(String text) throws TException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        trans_.write(bytes, 0, bytes.length);
    }

    /** A comma between the elements of a list */
    private void writeValue(String text) throws TException {
        int[] top = writes.peek();
        if (top != null && top[0] == LIST) {
            if (top[1]++ > 0) {
                write(",");
            }
        }
        write(text);
    }

    private static String typeName(byte type) throws TException {
        switch (type) {
            case TType.BOOL: return "tf";
            case TType.BYTE: return "i8";
            case TType.I16: return "i16";
            case TType.I32: return "i32";
            case TType.I64: return "i64";
            case TType.DOUBLE: return "dbl";
            case TType.STRING: return "str";
            case TType.STRUCT: return "rec";
            case TType.LIST: return "lst";
            default: throw new TException("unknown type " + type);
        }
    }

    private static byte typeId(String name) throws TException {
        switch (name) {
            case "tf": return TType.BOOL;
            case "i8": return TType.BYTE;
            case "i16": return TType.I16;
            case "i32": return TType.I32;
            case "i64": return TType.I64;
            case "dbl": return TType.DOUBLE;
            case "str": return TType.STRING;
            case "rec": return TType.STRUCT;
            case "lst": return TType.LIST;
            default: throw new TException("unknown type name " + name);
        }
    }

    @Override
    public void writeStructBegin(TStruct struct) throws TException {
        writeValue("{");
        writes.push(new int[]{STRUCT, 0});
    }

    @Override
    public void writeStructEnd() throws TException {
        write("}");
        writes.pop();
    }

    @Override
    public void writeFieldBegin(TField field) throws TException {
        int[] struct = writes.peek();
        write((struct[1]++ > 0 ? "," : "") + "\"" + field.id + "\":{\"" + typeName(field.type) + "\":");
    }

    @Override
    public void writeFieldEnd() throws TException {
        write("}");
    }

    @Override
    public void writeFieldStop() {
    }

    @Override
    public void writeListBegin(TList list) throws TException {
        writeValue("[\"" + typeName(list.elemType) + "\"," + list.size);
        // the header counts as written, so each element follows a comma
        writes.push(new int[]{LIST, 1});
    }

    @Override
    public void writeListEnd() throws TException {
        writes.pop();
        write("]");
    }

    @Override
    public void writeBool(boolean b) throws TException {
        writeValue(b ? "1" : "0");
    }

    @Override
    public void writeI32(int i32) throws TException {
        writeValue(Integer.toString(i32));
    }

    @Override
    public void writeI64(long i64) throws TException {
        writeValue(Long.toString(i64));
    }

    @Override
    public void writeString(String str) throws TException {
        writeValue(JSONObject.quote(str));
    }

    /** A struct's fields, or a list's elements, as they are read */
    private static final class ReadContext {
        final JSONObject struct;
        final Iterator<String> keys;
        final JSONArray list;
        int index = 2;
        Object fieldValue;

        ReadContext(JSONObject struct) {
            this.struct = struct;
            this.keys = struct.keys();
            this.list = null;
        }

        ReadContext(JSONArray list) {
            this.struct = null;
            this.keys = null;
            this.list = list;
        }
    }

    /** The value of the field just begun, the next list element, or at the top the whole input */
    private Object nextValue() throws TException {
        ReadContext context = reads.peek();
        if (context == null) {
            return readInput();
        }
        if (context.list != null) {
            try {
                return context.list.get(context.index++);
            } catch (JSONException e) {
                throw new TException(e);
            }
        }
        return context.fieldValue;
    }

    private Object readInput() throws TException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int length;
        while ((length = trans_.read(buf, 0, buf.length)) > 0) {
            bos.write(buf, 0, length);
        }
        try {
            return new JSONTokener(new String(bos.toByteArray(), StandardCharsets.UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new TException(e);
        }
    }

    private <T> T nextValue(Class<T> type) throws TException {
        Object value = nextValue();
        if (!type.isInstance(value)) {
            throw new TException("expected " + type.getSimpleName() + " but read " + value);
        }
        return type.cast(value);
    }

    @Override
    public TStruct readStructBegin() throws TException {
        reads.push(new ReadContext(nextValue(JSONObject.class)));
        return new TStruct("");
    }

    @Override
    public void readStructEnd() {
        reads.pop();
    }

    @Override
    public TField readFieldBegin() throws TException {
        ReadContext context = reads.peek();
        if (!context.keys.hasNext()) {
            return new TField("", TType.STOP, (short) 0);
        }
        String key = context.keys.next();
        try {
            JSONObject typed = context.struct.getJSONObject(key);
            String name = typed.keys().next();
            context.fieldValue = typed.get(name);
            return new TField("", typeId(name), Short.parseShort(key));
        } catch (JSONException | NumberFormatException e) {
            throw new TException(e);
        }
    }

    @Override
    public void readFieldEnd() {
        reads.peek().fieldValue = null;
    }

    @Override
    public TList readListBegin() throws TException {
        JSONArray list = nextValue(JSONArray.class);
        reads.push(new ReadContext(list));
        try {
            return new TList(typeId(list.getString(0)), list.getInt(1));
        } catch (JSONException e) {
            throw new TException(e);
        }
    }

    @Override
    public void readListEnd() {
        reads.pop();
    }

    @Override
    public boolean readBool() throws TException {
        return nextValue(Number.class).intValue() != 0;
    }

    @Override
    public byte readByte() throws TException {
        return nextValue(Number.class).byteValue();
    }

    @Override
    public short readI16() throws TException {
        return nextValue(Number.class).shortValue();
    }

    @Override
    public int readI32() throws TException {
        return nextValue(Number.class).intValue();
    }

    @Override
    public long readI64() throws TException {
        return nextValue(Number.class).longValue();
    }

    @Override
    public double readDouble() throws TException {
        return nextValue(Number.class).doubleValue();
    }

    @Override
    public String readString() throws TException {
        return nextValue(String.class);
    }
}
