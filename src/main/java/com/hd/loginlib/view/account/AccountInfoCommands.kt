package com.hd.loginlib.view.account

import com.hd.loginlib.request.PrimaryDataSource

/**
 * Commands of the account screen, bound by its layout as a PrimaryDataSource: primaryData and
 * secondaryData.
 */
interface AccountInfoCommands : PrimaryDataSource
