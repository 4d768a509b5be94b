/*
 * Stores cache entries in a directory, one file each. Each file is named by its creation time
 * (Entry.createTime, or the current time when that is 0), a separator, and then a key. The key is
 * built from the entry's op, its version, and either an MD5 of its condition and tag or a fresh
 * counter value. write replaces any file with the same key and then trims the directory. read
 * finds a key by filename suffix and treats files older than the timeout as missing. trim deletes
 * the least recently modified files until both the count and byte limits hold. Every public method
 * other than the constructor is synchronized on the instance.
 */
package com.dalvomex.sdk;

import android.text.TextUtils;

import com.dalvomex.IMLCache;
import com.dalvomex.utils.FileHandle;
import com.dalvomex.utils.FileHandles;
import com.dalvomex.utils.FileUtils;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.Md5;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * On-disk cache that stores each entry in its own file.
 */
public class DiskCache implements IMLCache
{

    private final int maxBytes;

    private final File directory;

    private final int maxFiles;

    /**
     * Static, so every instance draws unconditioned keys from one shared sequence.
     */
    private static int counter = 0;

    /**
     * Synchronized wrapper over the directory, used to create it and to delete its children in
     * clear.
     */
    private FileHandle handle;

    public DiskCache(FileHandle directory, int maxBytes, int maxFiles)
    {

        if (directory == null)
        {
            throw new NullPointerException("Cache Directory cannot be null.");
        }

        this.directory = directory.getFile();
        this.maxBytes = maxBytes;
        this.maxFiles = maxFiles;

        // mkDirs runs here so that later listFiles calls see an existing directory.
        handle = FileHandles.synchronizedHandle(directory);
        handle.mkDirs();
    }

    private synchronized long parseCreateTime(File file)
    {
        String filename = file.getName();
        // The time is the text before the first separator, because the key after it contains
        // separators too; for example, a name of 1000, a separator and a key gives 1000.
        int xaction = filename.indexOf(MLUtils.Separator.WAVE.value());
        String createTime = filename.substring(0, xaction);
        return Long.parseLong(createTime);
    }

    private synchronized File findFile(final String key)
    {
        final String pattern = MLUtils.Separator.WAVE.value() + key;
        // Files are matched by suffix because the creation-time prefix can't be derived from the
        // key; when several match, the first in listing order is returned.
        File[] files = getDirectory().listFiles(new SuffixFilter(this, pattern));

        if (null == files || 0 == files.length)
        {
            return null;
        }

        return files[0];
    }

    private synchronized File newFile(String key, Entry entry)
    {

        // A nonzero createTime from the caller is kept in the name; otherwise the current time is
        // written back into the entry.
        if (entry.createTime == 0)
        {
            entry.createTime = new Date().getTime();
        }

        String filename = new StringBuilder().append(entry.createTime)
                .append(MLUtils.Separator.WAVE.value()).append(key).toString();

        return new File(getDirectory(), filename);
    }

    private synchronized void trim()
    {
        File[] files = getDirectory().listFiles();
        if (files == null)
        {
            return;
        }

        int fileCount = files.length;
        int byteCount = 0;
        for (File file : files)
        {
            byteCount += file.length();
        }

        // byteCount is the total size of all files in the directory, and trimming starts only when
        // either limit is exceeded.
        if (fileCount > maxFiles || byteCount > maxBytes)
        {
            // Oldest modification first; read refreshes that time, so recently read entries are
            // deleted last.
            Arrays.sort(files, new LastModifiedComparator(this));
            for (File file : files)
            {
                --fileCount;
                byteCount -= file.length();
                FileUtils.recursiveDelete(file);
                // Stops as soon as both limits hold; for example, with maxFiles 2, maxBytes 100
                // and three 10-byte files, only the oldest file is deleted.
                if (fileCount <= maxFiles && byteCount <= maxBytes)
                {
                    return;
                }
            }
        }
    }

    private synchronized String nextHexId()
    {
        // Zero-pads the counter to eight hex digits; for example, counter 26 gives 1a, padded to
        // 0000001a.
        String result = Integer.toHexString(counter++);
        if (result.length() < 8)
        {
            char[] zeros = new char[8 - result.length()];
            Arrays.fill(zeros, '0');
            result = new String(zeros) + result;
        }
        return result;
    }

    private String keyFor(Entry entry)
    {
        String conditions = entry.condition;
        // With no condition, the loop returns only a key that names no file, so read and remove
        // with such an entry find nothing and each write creates a new file.
        if (TextUtils.isEmpty(conditions))
        {
            // Counter values whose key already names a cached file are skipped.
            String key;
            do
            {
                key = new StringBuilder().append(entry.op)
                        .append(MLUtils.Separator.WAVE.value()).append(entry.version)
                        .append(MLUtils.Separator.WAVE.value()).append(nextHexId())
                        .toString();
            } while (findFile(key) != null);
            return key;
        } else
        {
            // With a condition, the key is stable: the condition plus any tag is MD5-hashed, so
            // equal op, version, condition and tag map to the same file.
            if (!TextUtils.isEmpty(entry.tag))
            {
                conditions += entry.tag;
            }
            return new StringBuilder().append(entry.op)
                    .append(MLUtils.Separator.WAVE.value()).append(entry.version)
                    .append(MLUtils.Separator.WAVE.value()).append(Md5.encode(conditions))
                    .toString();
        }
    }

    private File getDirectory()
    {
        return directory;
    }

    public synchronized Entry read(Entry entry, long timeout)
    {
        String key = keyFor(entry);
        File file = findFile(key);
        if (null == file)
        {
            entry.data = null;
        } else
        {
            Date now = new Date();
            // An entry is expired when it was created before now minus timeout; for example, now
            // 100000 and timeout 30000 give 70000, so a file created at 60000 reads as null and
            // stays on disk.
            long timeoutMills = now.getTime() - timeout;
            if (parseCreateTime(file) < timeoutMills)
            {
                entry.data = null;
            } else
            {
                // Touching the file makes trim keep it longer, while expiry still uses the
                // creation time in the name.
                file.setLastModified(now.getTime());
                entry.data = FileHandles.absolute(file).tryReadString();
            }
        }
        return entry;
    }

    public synchronized List<File> listFirstFiles(int count)
    {
        File[] files = getDirectory().listFiles();
        List<File> fileList = new ArrayList<File>();
        // Returns null rather than an empty list when there are no files; files come in listFiles
        // order, which is not sorted.
        if (files == null || files.length <= 0)
        {
            return null;
        } else
        {
            int toIndex = files.length < count ? files.length : count;
            fileList.addAll(Arrays.asList(files).subList(0, toIndex));
            return fileList;
        }
    }

    @Override public synchronized void clear()
    {
        handle.deleteChildren();
    }

    @Override public synchronized void remove(Entry entry)
    {
        File file = findFile(keyFor(entry));
        if (file != null && file.exists())
        {
            file.delete();
        }
    }

    public synchronized void removeFiles(List<File> files)
    {
        FileUtils.deleteFiles(files);
    }

    public synchronized File write(Entry entry)
    {
        String key = keyFor(entry);

        File file = findFile(key);
        // The old file is removed first because the new name may carry a different creation time,
        // which would leave two files ending in the same key.
        if (file != null && file.exists())
        {
            file.delete();
        }

        file = newFile(key, entry);
        FileHandle fh = FileHandles.absolute(file);
        fh.createNewFile();
        // Empty data still leaves an empty file under the key.
        if (!TextUtils.isEmpty(entry.data))
        {
            fh.tryWriteString(entry.data);
        }
        // The new file has the newest modification time, so trim removes it last.
        trim();
        return file;
    }
}
