/*
 * Groups three RevenueCat packages: yearly, three-month and monthly subscription options.
 */
package com.zalravan.ut_app.uttimer.dataclass

import com.revenuecat.purchases.Package

data class RevenuecatPackages(
    val yearlyPackage: Package,
    val threeMonthPackage: Package,
    val monthlyPackage: Package
)
