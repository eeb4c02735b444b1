// Small stand-in for the unserved MVP framework (com.jess.arms): hands out the Retrofit services.
package com.jess.arms.integration;

public interface IRepositoryManager {

    <T> T obtainRetrofitService(Class<T> service);
}
