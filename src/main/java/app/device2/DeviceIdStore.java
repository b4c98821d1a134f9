package app.device2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.UUID;

import com.mt.logan.LogUtils;

/**
 * Keeps one device id outside the app's private data. On Q and later it lives in files named
 * displayName in the image, audio and video collections. Before Q it lives in a hidden DCIM file.
 * A non-empty cached id always wins, and the stored copies are rewritten in the background.
 */
public class DeviceIdStore
{
	private static final String TAG = "com.zhuge.analysis.util.h";

	private String displayName = null;


	private DeviceIdStore()
	{

	}


	public static DeviceIdStore getInstance()
	{
		return IdStoreHolder.instance;
	}


	public String getDeviceId(final Context context, final String cacheUUid, final String displayName)
	{
		// Shared instance state, also read later by background writer threads. A second call with
		// another name changes what those threads write.
		this.displayName = displayName;
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
		{
			return resolveIdFromMedia(context, cacheUUid);
		}

		return getDeviceIdLegacy(cacheUUid);
	}


	private String readIdFromMedia(final Context context, final Uri uri)
	{
		String id = null;
		final ContentResolver resolver = context.getContentResolver();
		if(resolver == null)
		{
			return null;
		}

		String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME};
		String selection;
		selection = "_display_name like ? ";
		// Wildcards on both sides also match names that merely contain displayName. Only the
		// newest match by DATE_ADDED is read.
		String[] selectionArgs = {"%" + displayName + "%"};
		String sortOrder = MediaStore.MediaColumns.DATE_ADDED + " DESC";
		Cursor cursor = null;
		BufferedReader reader = null;
		Uri imgUri = null;
		try
		{
			cursor = resolver.query(uri, projection, selection, selectionArgs, sortOrder);
			if(cursor != null && cursor.moveToNext())
			{
				int idColIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
				String name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME));
				long mediaId = cursor.getLong(idColIndex);
				LogUtils.i(TAG, "get media file " + name + " , id is " + mediaId);
				imgUri = ContentUris.withAppendedId(uri, mediaId);
			}

			if(null == imgUri)
			{
				return null;
			}

			InputStream inputStream = resolver.openInputStream(imgUri);
			if(inputStream != null)
			{
				reader = new BufferedReader(new InputStreamReader(inputStream, Charset.defaultCharset()));
				// Only the first line counts as the id. An empty file yields null.
				id = reader.readLine();
			}
			LogUtils.i(TAG, "read " + id + " from " + imgUri.toString());
		}
		catch(Exception e)
		{
			// Any failure leaves id null, so the caller moves on to the next source.
			LogUtils.e(TAG, e.getMessage());
		}
		finally
		{
			//执行一些资源的释放
			if(cursor != null)
			{
				cursor.close();
			}
			if(reader != null)
			{
				try
				{
					reader.close();
				}
				catch(IOException e)
				{
					LogUtils.e(TAG, e.getMessage());
				}
			}
		}

		return id;
	}


	private String resolveIdFromMedia(final Context context, final String cacheUUid)
	{
		String generatedUUid = null;
		final Uri externalImgUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		final Uri externalAudioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		final Uri externalVideoUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

		//读取id
		final String imgUUid = readIdFromMedia(context, externalImgUri);
		// All three are read even when a cache id exists, because the writer compares against each
		// one to skip collections that already match.
		final String audioUUid = readIdFromMedia(context, externalAudioUri);
		final String videoUUid = readIdFromMedia(context, externalVideoUri);

		// 优先用缓存id, 如果缓存为空， 从公共区域读，读不到则生成新的id
		if(!TextUtils.isEmpty(cacheUUid))
		{
			generatedUUid = cacheUUid;
		}
		else if(!TextUtils.isEmpty(imgUUid))
		{
			generatedUUid = imgUUid;
		}
		else if(!TextUtils.isEmpty(audioUUid))
		{
			generatedUUid = audioUUid;
		}
		else if(!TextUtils.isEmpty(videoUUid))
		{
			generatedUUid = videoUUid;
		}
		else
		{
			generatedUUid = generateUuid();
			LogUtils.i(TAG, "uuid not found from every corner, create new one");
		}

		// 异步写回各个媒体库
		final String id = generatedUUid;

		Runnable runnable = new Runnable()
		{
			@Override
			public void run()
			{
				// A mismatch inserts another file rather than replacing the old one. The newest
				// entry is the one read next time.
				if(!id.equals(imgUUid))
				{
					writeToMediaStore(context, externalImgUri, "image/jpeg", id);
				}
				if(!id.equals(audioUUid))
				{
					writeToMediaStore(context, externalAudioUri, "audio/ogg", id);
				}
				if(!id.equals(videoUUid))
				{
					writeToMediaStore(context, externalVideoUri, "video/3gpp", id);
				}
			}
		};
		Thread thread = new Thread(runnable);
		thread.start();
		// Returns before the background writes finish.
		return generatedUUid;
	}


	private void writeToMediaStore(final Context context, final Uri uri, final String type, final String id)
	{
		final ContentResolver resolver = context.getContentResolver();
		if(null == resolver)
		{
			return;
		}

		// 创建新文件
		ContentValues contentValues = new ContentValues();
		contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
		contentValues.put(MediaStore.MediaColumns.MIME_TYPE, type);
		BufferedWriter writer = null;
		try
		{
			Uri rawContentUri = resolver.insert(uri, contentValues);
			//先判断有没有问题，这样就不需要去关闭流
			if(rawContentUri == null)
			{
				LogUtils.i(TAG, "save content to " + uri.toString() + " failed. return uri is null.");
				return;
			}
			OutputStream os = resolver.openOutputStream(rawContentUri);
			if(os == null)
			{
				return;
			}

			writer = new BufferedWriter(new OutputStreamWriter(os, Charset.defaultCharset()));
			writer.write(id);
			writer.flush();
			LogUtils.i(TAG, "successfully save " + id + " to " + uri.toString());
		}
		catch(Exception e)
		{
			LogUtils.e(TAG, e.getMessage());
		}
		finally
		{
			try
			{
				if(writer != null)
				{
					writer.close();
				}
			}
			catch(Exception e)
			{
				LogUtils.e(TAG, e.getMessage());
			}
		}
	}


	private String readIdFromDcimFile()
	{
		String uuid = null;
		BufferedReader bufferedReader = null;
		try
		{
			File file = new File(getDcimFilePath());
			bufferedReader = new BufferedReader(new FileReader(file));
			uuid = bufferedReader.readLine();
		}
		catch(Exception e)
		{
			// 文件不存在或读取失败时返回 null
		}
		finally
		{
			try
			{
				if(bufferedReader != null)
				{
					bufferedReader.close();
				}
			}
			catch(Exception e)
			{
				LogUtils.logException(e);
			}
		}
		return uuid;
	}


	private void writeIdToDcimFile(final String uuid)
	{
		try
		{
			if(TextUtils.isEmpty(uuid))
			{
				return;
			}
			File file = new File(getDcimFilePath());
			FileWriter fileWriter = new FileWriter(file);
			fileWriter.write(uuid);
			fileWriter.flush();
			fileWriter.close();
			LogUtils.i(TAG, "save id " + uuid + " to DCIMFile :" + file.toString());
		}
		catch(Exception e)
		{
			LogUtils.logException(e);
		}
	}


	public static String generateUuid()
	{
		return UUID.randomUUID().toString();
	}


	private String getDcimFilePath()
	{
		// The leading dot hides the file. For example, "abc" gives DCIM/.abc.
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + "." + displayName;
	}


	/**
	 * A non-empty cache is returned at once, and the DCIM copy is checked and rewritten in the
	 * background. Otherwise the file is read on the calling thread, a new UUID is made if it is
	 * missing, and the file is rewritten if it differs.
	 */
	public String getDeviceIdLegacy(final String cacheUUid)
	{
		String generatedUUid = cacheUUid;

		if(!TextUtils.isEmpty(cacheUUid))
		{
			final String uuidCopy = cacheUUid;
			Runnable runnable = new Runnable()
			{
				@Override
				public void run()
				{
					String innerUuid = readIdFromDcimFile();
					LogUtils.i(TAG, "checkDCIMFile uuid:" + innerUuid);
					if(TextUtils.isEmpty(innerUuid) || !uuidCopy.equals(innerUuid))
					{
						writeIdToDcimFile(uuidCopy);
					}
				}
			};
			Thread thread = new Thread(runnable);
			thread.start();
		}
		else
		{
			final String dcimUuid = readIdFromDcimFile();
			generatedUUid = dcimUuid;
			String TAG = DeviceIdStore.TAG;
			LogUtils.i(TAG, "checkDCIMFile uuid:" + generatedUUid);
			if(TextUtils.isEmpty(generatedUUid))
			{
				generatedUUid = DeviceIdStore.generateUuid();
				LogUtils.i(TAG, "new devices,create only id");
			}

			if(!TextUtils.isEmpty(generatedUUid))
			{
				final String uuidCopy = generatedUUid;
				Runnable runnable = new Runnable()
				{
					@Override
					public void run()
					{
						if(TextUtils.isEmpty(dcimUuid) || !dcimUuid.equals(uuidCopy))
						{
							writeIdToDcimFile(uuidCopy);
						}
					}
				};
				Thread thread = new Thread(runnable);
				thread.start();
			}
		}
		return generatedUUid;
	}


	private static class IdStoreHolder
	{
		/**
		 * Created on first getInstance call. Class initialisation keeps it to one instance.
		 */
		private static final DeviceIdStore instance = new DeviceIdStore();
	}
}
