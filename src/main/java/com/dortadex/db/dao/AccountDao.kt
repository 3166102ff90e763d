/*
 * Defines account storage: one-shot suspend reads and writes addressed by integer account id, plus
 * two Flows, one of all accounts and one of the current account, which may emit null.
 */
package com.dortadex.db.dao

import com.dortadex.db.entities.account.Account
import kotlinx.coroutines.flow.Flow

interface AccountDao {

    suspend fun select(accountId: Int): Account

    fun selectAllAccounts(): Flow<List<Account>>

    fun selectCurrentAccount(): Flow<Account?>

    suspend fun insertAccount(account: Account): Long

    suspend fun updateAccount(account: Account)

    suspend fun delete(entity: Account)

    suspend fun updateLastModified(lastModified: Long, accountId: Int)

    suspend fun updateNotificationState(enabled: Boolean, accountId: Int)

    suspend fun updateCurrentAccount(accountId: Int)

    suspend fun renameAccount(displayedName: String, accountId: Int)
}
