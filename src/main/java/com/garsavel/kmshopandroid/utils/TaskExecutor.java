/*
 * Runs background tasks on a shared pool of three to four threads with a 500-slot queue. Tasks the
 * pool rejects are parked in taskQueue, and a one-thread scheduler hands one parked task back to
 * the pool every second.
 */
package com.garsavel.kmshopandroid.utils;

import java.util.LinkedList;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 任务执行器
 */
public class TaskExecutor {

	private static TaskExecutor instance = new TaskExecutor();
	
	private final Queue<Runnable> taskQueue = new LinkedList<Runnable>();
	
	// 线程池拒绝的任务先暂存到队列
	private final RejectedExecutionHandler rejectionHandler
	= new RejectedExecutionHandler(){

			// A task that is rejected again when it is resubmitted comes back here and joins the
			// end of the queue.
			public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
				taskQueue.offer(r);
			}
		
	};
	
	// 定时取出一个暂存任务重新提交
	private final Runnable drainTask
	= new Runnable(){

		public void run() {
			if(hasPendingTasks()){
				executor.execute(taskQueue.poll());
			}
		}
		
	};
	
	private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
			3, 4,
			5000L, TimeUnit.SECONDS,
			new ArrayBlockingQueue<Runnable>(500),
			rejectionHandler);
	
	private final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
	
	/**
	 * Declared after executor and scheduler so that both are set before the first drain, which
	 * starts at once.
	 */
	protected final ScheduledFuture<?> drainFuture
	= scheduler.scheduleAtFixedRate(drainTask, 0, 1000, TimeUnit.MILLISECONDS);
	
	private TaskExecutor(){
		
	}
	
	public static TaskExecutor getInstance() {
		return instance;
	}
	
	private boolean hasPendingTasks(){
		return !taskQueue.isEmpty();
	}
	
	public void execute(Runnable task){
		if(task!=null){
			executor.execute(task);
		}
	}
}
