/*
 * Holds app-wide singletons: a storage repository, and an API service that ServiceFactory builds
 * from a private local data source.
 */
package repository

import api.ApiService
import network.ServiceFactory

object Repositories {
    val storageDataRepository = StorageRepository()
    private val localDataSource: LocalDataSource = LocalDataSourceImpl()
    val apiService: ApiService = ServiceFactory.createService(localDataSource)
}
