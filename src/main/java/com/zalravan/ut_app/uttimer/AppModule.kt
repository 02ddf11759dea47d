/*
 * Hilt module in the singleton component. It binds Context to the Application and builds the two
 * shared repositories from it, so every injection site gets the same repository objects.
 */
package com.zalravan.ut_app.uttimer

import android.app.Application
import android.content.Context

import com.zalravan.ut_app.uttimer.ui.sharedrepository.CountdownAlarmDurationSharedRepository
import com.zalravan.ut_app.uttimer.ui.sharedrepository.SettingsPrefDataSharedRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

//アプリ全体で共有するインスタンスをシングルトンとして提供するHiltモジュール
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    @Singleton
    fun provideContext(application: Application): Context {
        //戻り値の宣言はContextだが、実際に返すものはApplication自身のインスタンスだ。
        return application
    }

    /**
     * The Context given here comes from provideContext, so the repository holds the Application
     * and not an Activity.
     */
    @Singleton
    @Provides
    fun provideSettingsPrefDataSharedRepository(context: Context): SettingsPrefDataSharedRepository {
        return SettingsPrefDataSharedRepository(context)
    }

    @Singleton
    @Provides
    fun provideCountdownAlarmDurationSharedRepository(context: Context): CountdownAlarmDurationSharedRepository {
        return CountdownAlarmDurationSharedRepository(context)
    }
}
