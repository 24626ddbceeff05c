package app.io.files.output;

import java.io.Writer;

/**
 * A Writer that collects what is written in a StringBuilder; toString gives it back.
 */
public class StringBuilderWriter extends Writer
{
    private final StringBuilder builder;

    public StringBuilderWriter(int capacity)
    {
        builder = new StringBuilder(capacity);
    }

    @Override
    public void write(char[] chars, int offset, int length)
    {
        builder.append(chars, offset, length);
    }

    @Override
    public void flush()
    {
    }

    @Override
    public void close()
    {
    }

    @Override
    public String toString()
    {
        return builder.toString();
    }
}
