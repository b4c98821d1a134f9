package app.device2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor
{
	private ExecutorService executor;

	/**
	 * The holder class creates the instance lazily, on the first getInstance call, and class
	 * initialisation makes that thread-safe.
	 */
	private static class ExecutorHolder
	{
		private static final TaskExecutor instance = new TaskExecutor();
	}


	public static TaskExecutor getInstance()
	{
		return ExecutorHolder.instance;
	}


	public void execute(Runnable task)
	{
		try
		{
			executor.execute(task);
		}
		catch(Exception e)
		{
			// 任务被拒绝时直接忽略
		}
	}


	private TaskExecutor()
	{
		int cpuCount = Runtime.getRuntime().availableProcessors();
		// With no core threads and a SynchronousQueue, each task needs an idle or new thread. Past
		// cpuCount * 2 busy threads it is rejected and dropped.
		executor = new ThreadPoolExecutor(0,//核心线程数
						  cpuCount * 2,//最大线程数
						  60L, TimeUnit.SECONDS,
						  new SynchronousQueue<Runnable>());
	}


}
