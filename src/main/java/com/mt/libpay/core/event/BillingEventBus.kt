/*
 * Broadcasts payment events through one shared flow that replays the latest event and buffers up
 * to 64 more, dropping the oldest when full. Producers call emit or emitAsync. Each
 * collectPayEvent call launches its own collector with a private set of seen ids and a
 * subscription timestamp. Before the callback runs, that collector filters out duplicates, events
 * older than 30 seconds, and non-success events created before the subscription.
 */
package com.mt.libpay.core.event

import android.os.SystemClock
import com.mt.libpay.core.log.BillingLogger
import com.mt.libpay.model.BillingPayEvent
import java.util.HashSet
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 支付事件总线。
 *
 * 基于 [MutableSharedFlow] 实现，每个事件携带 [BillingPayEvent.eventId]
 * 用于去重；同时配合 replay=1 满足"延迟订阅者能收到最近一条事件"的需求。
 *
 * 设计原则：
 * 1. [emit] / [emitAsync] 只负责"把事件丢进总线"，不掺入任何平台 API（SP、Lifecycle、主线程切换）。
 * 2. [collectPayEvent] 提供类型安全、按 eventId 去重的协程订阅封装。
 *
 * @property scope 总线自身使用的协程作用域（用于 [emitAsync] 异步分发）
 */
class BillingEventBus(
    private val scope: CoroutineScope,
) {
    /**
     * With a buffer of 1 replayed plus 64 extra slots and DROP_OLDEST, emit never suspends; a slow
     * collector loses its oldest pending events instead of blocking emitters.
     */
    private val _events = MutableSharedFlow<BillingPayEvent>(
        replay = 1,
        extraBufferCapacity = 64,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /** 对外暴露的只读 SharedFlow，订阅方请通过 [collectPayEvent] 使用类型安全封装。 */
    val events: SharedFlow<BillingPayEvent> = _events.asSharedFlow()

    /**
     * 在 [scope] 中订阅支付事件。内置 [BillingPayEvent.eventId] 去重 + 事件新鲜度过滤，
     * 类型安全地分发 [BillingPayEvent.PaySuccessful] 等已知子类。
     *
     * 新鲜度：事件携带 [BillingPayEvent.elapsedMs]（事件创建时的 elapsedRealtime）与订阅时的
     * 时间戳比较。订阅前发生的事件视为历史回放：成功类事件仍投递给新订阅者（维持
     * "延迟订阅也能收到最近一次成功"的语义），其余类型视为陈旧回放跳过。
     *
     * @return [Job]，用于取消本次订阅
     */
    fun collectPayEvent(
        scope: CoroutineScope,
        onEvent: (BillingPayEvent) -> Unit,
    ): Job {
        // The set belongs to this one subscription and keeps every distinct eventId it has seen
        // until the job ends.
        val consumedIds = HashSet<String>()
        // Captured once before launch and compared with event.elapsedMs, so events must be stamped
        // from the same elapsedRealtime clock.
        val subscribedAt = SystemClock.elapsedRealtime()
        return scope.launch {
            events.collect { event ->
                // 去重：同一 eventId 只处理一次（replay=1 会把最近事件重发给新订阅者）
                if (!consumedIds.add(event.eventId)) return@collect
                // 过期事件一律不回调（replay 缓存可能保留很久前的事件）
                if (SystemClock.elapsedRealtime() - event.elapsedMs > REPLAY_VALID_MS) {
                    // For example, an event stamped at 10,000 and collected at 45,000 is 35,000 ms
                    // old, which exceeds 30,000, so it is skipped; its id is already recorded, so
                    // it is never reconsidered.
                    BillingLogger.d { "skip stale event: ${event::class.java.simpleName}" }
                    return@collect
                }
                // 订阅前的非成功类事件是陈旧回放，跳过；成功类保留
                if (event.elapsedMs < subscribedAt && !event.isSuccessEvent()) {
                    // For example, a replayed failure stamped at 5,000 reaching a subscriber that
                    // joined at 8,000 is dropped, while a PaySuccessful with the same stamp is
                    // still delivered.
                    BillingLogger.d { "skip replayed event: ${event::class.java.simpleName}" }
                    return@collect
                }
                // The callback runs on the collector coroutine, so a slow callback delays this
                // subscriber's later events; other exceptions are logged and collection continues.
                try {
                    onEvent(event)
                } catch (e: CancellationException) {
                    // 协程取消必须向上抛出，不能被吞掉
                    throw e
                } catch (e: Exception) {
                    BillingLogger.e("observePayEvent callback error", e)
                }
            }
        }
    }

    /** 同步发射事件（suspend 直接 emit，保证消费顺序）。 */
    suspend fun emit(event: BillingPayEvent) {
        BillingLogger.d { "emit event: ${event::class.java.simpleName} | id=${event.eventId}" }
        _events.emit(event)
    }

    /** 异步发射事件（启动新协程执行 emit，不阻塞调用方）。 */
    fun emitAsync(event: BillingPayEvent) {
        // Each call launches a separate coroutine, so the order of several emitAsync calls depends
        // on the scope's dispatcher.
        scope.launch { emit(event) }
    }

    /**
     * Only these two subtypes survive the pre-subscription replay filter.
     */
    private fun BillingPayEvent.isSuccessEvent(): Boolean =
        this is BillingPayEvent.PaySuccessful || this is BillingPayEvent.PayConsumeSuccessful

    companion object {
        /** replay 缓存事件的最大有效期：超出后视为过期，不再回调。 */
        private const val REPLAY_VALID_MS = 30_000L
    }
}
