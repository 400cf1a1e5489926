package com.fenrevia.zeitonline.shared.config

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * The application context for injection points that ask for a plain Context. It lives as long
     * as the process, so holding it never leaks an activity.
     */
    @Provides
    @JvmStatic
    fun provideContext(@ApplicationContext context: Context): Context = context

    /**
     * One scope for the whole process, for work that must outlive the screen that starts it. The
     * SupervisorJob keeps one failed child from cancelling the others; it is never cancelled.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideCoroutineScope(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * The same scope as the unqualified binding, for injection points that name it explicitly.
     */
    @Provides
    @ApplicationCoroutineScope
    @JvmStatic
    fun provideApplicationCoroutineScope(scope: CoroutineScope): CoroutineScope = scope
}
