// Stand-in for android-startup's StartupManager (com.rousetime.android_startup, not served by Maven
// Central): runs the app's startup tasks in the order of their dependenciesByName. start() is
// called on the main thread: the tasks that call create on the main thread run there, each once
// its dependencies are done; the others run on worker threads as soon as theirs are. await()
// holds the main thread until the worker tasks that waitOnMainThread are done (or the config's
// awaitTimeout has passed). When every task has run, the config's listener gets the times.
package com.rousetime.android_startup

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.rousetime.android_startup.model.AppConfig
import com.rousetime.android_startup.model.CostTimeModel
import com.rousetime.android_startup.model.LoggerLevel
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class StartupManager private constructor(
    private val context: Context,
    private val startups: List<AndroidStartup<*>>,
    private val config: AppConfig
) {

    private class Task(val startup: AndroidStartup<*>, val name: String, dependencies: Int) {
        val waiting = AtomicInteger(dependencies)
        val ready = CountDownLatch(dependencies)
        val children = mutableListOf<Task>()
    }

    private val executor: ExecutorService = Executors.newCachedThreadPool()

    private val mainWaits = CountDownLatch(startups.count { !it.callCreateOnMainThread() && it.waitOnMainThread() })

    private val remaining = AtomicInteger(startups.size)

    private val costTimes = Collections.synchronizedList(mutableListOf<CostTimeModel>())

    private var mainThreadCostTime = 0L

    /** The tasks with each one after the ones it depends on; a missing or circular dependency throws */
    private fun sort(): List<Task> {
        val byName = startups.associate { it.javaClass.name to Task(it, it.javaClass.name, it.dependenciesByName().orEmpty().size) }
        byName.values.forEach { task ->
            task.startup.dependenciesByName().orEmpty().forEach { name ->
                val parent = byName[name] ?: throw IllegalStateException("${task.name} depends on $name, which was not added")
                parent.children += task
            }
        }
        val sorted = mutableListOf<Task>()
        val left = byName.values.associateWith { it.startup.dependenciesByName().orEmpty().size }.toMutableMap()
        var next = left.filterValues { it == 0 }.keys.toMutableList()
        while (next.isNotEmpty()) {
            sorted += next
            next.forEach { left.remove(it) }
            next = next.flatMap { it.children }.filter { child -> left.computeIfPresent(child) { _, n -> n - 1 } == 0 }.toMutableList()
        }
        if (left.isNotEmpty()) throw IllegalStateException("circular startup dependencies: " + left.keys.map { it.name })
        return sorted
    }

    fun start(): StartupManager {
        val begin = SystemClock.elapsedRealtime()
        val sorted = sort()
        sorted.filter { !it.startup.callCreateOnMainThread() && it.waiting.get() == 0 }.forEach { dispatch(it) }
        sorted.filter { it.startup.callCreateOnMainThread() }.forEach {
            it.ready.await()
            run(it)
        }
        mainThreadCostTime += SystemClock.elapsedRealtime() - begin
        return this
    }

    fun await() {
        val begin = SystemClock.elapsedRealtime()
        mainWaits.await(config.awaitTimeout, TimeUnit.MILLISECONDS)
        mainThreadCostTime += SystemClock.elapsedRealtime() - begin
    }

    private fun dispatch(task: Task) {
        executor.execute { run(task) }
    }

    private fun run(task: Task) {
        val onMain = task.startup.callCreateOnMainThread()
        val waits = task.startup.waitOnMainThread()
        if (config.loggerLevel == LoggerLevel.DEBUG) Log.d(TAG, "${task.name} starts on ${Thread.currentThread().name}")
        val startTime = SystemClock.elapsedRealtime()
        task.startup.create(context)
        val endTime = SystemClock.elapsedRealtime()
        if (config.loggerLevel == LoggerLevel.DEBUG) Log.d(TAG, "${task.name} done in ${endTime - startTime} ms")
        if (config.enableStatistics) costTimes += CostTimeModel(task.name, onMain, waits, startTime, endTime)
        task.children.forEach { child ->
            child.ready.countDown()
            if (child.waiting.decrementAndGet() == 0 && !child.startup.callCreateOnMainThread()) dispatch(child)
        }
        if (!onMain && waits) mainWaits.countDown()
        if (remaining.decrementAndGet() == 0) {
            executor.shutdown()
            config.costTimeListener?.a(mainThreadCostTime, costTimes.toList())
        }
    }

    class Builder {
        private val startups = mutableListOf<AndroidStartup<*>>()
        private var config = AppConfig.Builder().build()

        fun addStartup(startup: AndroidStartup<*>) = apply { startups += startup }

        fun setConfig(config: AppConfig) = apply { this.config = config }

        fun build(context: Context) = StartupManager(context, startups, config)
    }

    companion object {
        private const val TAG = "StartupTrack"
    }
}
