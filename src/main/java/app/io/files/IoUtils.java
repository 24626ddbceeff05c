/*
 * Holds platform separators and copies an input stream to an output stream in chunks, with copy
 * and copyLarge both ending in copyWithBuffer. Neither stream is closed.
 */
package app.io.files;

import app.io.files.output.StringBuilderWriter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

public class IoUtils
{
    public static final char FILE_SEPARATOR;
    public static final String LINE_SEPARATOR;

    static
    {
      FILE_SEPARATOR = File.separatorChar;

      // PrintWriter.println writes the platform line separator into buf, so its text afterwards,
      // such as "\n" or "\r\n", becomes LINE_SEPARATOR.
      StringBuilderWriter buf = new StringBuilderWriter(4);
      PrintWriter out = new PrintWriter(buf);
      out.println();
      LINE_SEPARATOR = buf.toString();
      out.close();
    }

    // Returns -1 when the byte count does not fit in an int.
    public static int copy(InputStream input, OutputStream output)
      throws IOException
    {
      long count = copyLarge(input, output);
      // The bytes are still all copied; only the returned count is lost, so a 3 GB stream gives
      // -1.
      if (count > Integer.MAX_VALUE)
      {
        return -1;
      }

      return (int)count;
    }

    public static long copyLarge(InputStream input, OutputStream output)
      throws IOException
    {
      byte[] buffer = new byte[4096];
      return copyWithBuffer(input, output, buffer);
    }

    public static long copyWithBuffer(InputStream input, OutputStream output, byte[] buffer)
      throws IOException
    {
      long count = 0L;
      int n = 0;
      // Stops when read returns -1 at end of stream and writes only the n bytes filled each time.
      // The buffer must be non-empty, because read into an empty array returns 0 and the loop
      // would not end.
      while (-1 != (n = input.read(buffer)))
      {
        output.write(buffer, 0, n);
        count += n;
      }
      return count;
    }
}
