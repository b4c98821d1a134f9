/*
 * Holds one mutable name string, exposed through a plain getter and setter.
 */
package app.thrift.fieldnames;

public class NamedValue
{
    public String getName()
    {
        return this.name;
    }

    public void setName(String newname)
    {
        this.name = newname;
    }

    private String name;
}
