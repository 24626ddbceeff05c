/*
 * Finds the extension of a file name, treating both '/' and '\\' as separators, so a dot inside a
 * directory name is never taken for an extension.
 */
package app.io.files;

import java.io.File;

public class FileNameUtils
{
    public static final String EXTENSION_SEPARATOR = Character.toString('.');
    private static final char SYSTEM_SEPARATOR_CHAR = File.separatorChar;
    private static char OTHER_SEPARATOR;

    static
    {
      if (isSystemWindows())
      {
        OTHER_SEPARATOR = '/';
      }
      else 
      {
        OTHER_SEPARATOR = '\\';
      }
    }

    static boolean isSystemWindows()
    {
        return SYSTEM_SEPARATOR_CHAR == '\\';
    }

    // Checks both '/' and '\\', whatever the platform.
    public static int indexOfLastSeparator(String fileName)
    {
        return fileName == null ? -1 : Math.max(fileName.lastIndexOf('/'), fileName.lastIndexOf('\\'));
    }

    /**
     * Returns the index of the last dot, or -1 when there is no dot or the dot comes before the
     * last separator: "a/b.txt" gives 3, and "a.b/c" gives -1.
     */
    public static int indexOfExtension(String fileName)
    {
        if (fileName == null) {
            return -1;
        }

        int extensionPos = fileName.lastIndexOf('.');
        int lastSeparator = indexOfLastSeparator(fileName);
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

    /**
     * Null gives null and no extension gives "", so the two cases stay apart; "file." also gives
     * "", since nothing follows the dot.
     */
    public static String getExtension(String fileName)
    {
        if (fileName == null)
        {
            return null;
        }

        int index = indexOfExtension(fileName);
        if (index == -1)
        {
            return "";
        }
        
        return fileName.substring(index + 1);
    }
}
